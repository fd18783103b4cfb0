/*
 * Key reply from getTencentKey: a request id, expiry fields and nested temporary credentials, all
 * stored as strings.
 */
package com.elvazo.captionstranslate.model;

public class TencentKey {

    public String RequestId;
    public String Expiration;
    public String ExpiredTime;

    public CredentialsBean Credentials;

    public static class CredentialsBean {

        public String Token;
        public String TmpSecretKey;
        public String TmpSecretId;

    }
}
