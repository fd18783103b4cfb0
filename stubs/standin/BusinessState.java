// Stand-in for the business server's storage: what the stand-in business server knows about each account.
// Public so a test can put a purchase in (boughtSeconds); nothing in main code or stubs fills boughtSeconds.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BusinessState {
    /** Every uid that has called the server. */
    public final Set<Long> users = ConcurrentHashMap.newKeySet();
    /** Seconds of translation bought per uid (empty: nothing bought). */
    public final Map<Long, Integer> boughtSeconds = new ConcurrentHashMap<>();
    /** Seconds of translation used per uid, as reported by reportDurationInfo. */
    public final Map<Long, Integer> usedSeconds = new ConcurrentHashMap<>();
    /** Costs recorded by addMoneyInfo per uid (sum). */
    public final Map<Long, Double> costs = new ConcurrentHashMap<>();
    /** Baidu access tokens issued by byTokenInfo; the text translation accepts only these. */
    public final Set<String> baiduTokens = ConcurrentHashMap.newKeySet();
    /** Temporary Tencent credentials issued by getStsToken: TmpSecretId -> TmpSecretKey. */
    public final Map<String, String> tencentKeys = new ConcurrentHashMap<>();
}
