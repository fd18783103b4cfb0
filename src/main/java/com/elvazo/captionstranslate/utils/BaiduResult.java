/*
 * Plain data holder in the shape of a chat-completion JSON response: an id, a model, token usage
 * counts and a list of choices, each carrying a message with a role and content. Field names keep
 * the snake_case JSON keys, so they map one to one onto the response.
 */
package com.elvazo.captionstranslate.utils;

import java.util.List;

public class BaiduResult {

    public String id;
    public String object;
    public int created;
    public String model;
    public UsageBean usage;
    public String system_fingerprint;
    public List<ChoicesBean> choices;

    public static class UsageBean {

        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;
        public PromptTokensDetailsBean prompt_tokens_details;
        public int prompt_cache_hit_tokens;
        public int prompt_cache_miss_tokens;

        public static class PromptTokensDetailsBean {

            public int cached_tokens;
        }
    }

    public static class ChoicesBean {

        public int index;
        public MessageBean message;
        /**
         * Typed Object, so it can hold any JSON value for this key, null included.
         */
        public Object logprobs;
        public String finish_reason;

        public static class MessageBean {

            public String role;
            public String content;
        }
    }
}
