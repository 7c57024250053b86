/*
 * Read-only holder for a phone token, with no setter and a package-private field.
 */
package it.sylera.com.commonlib.mvp;

public class  ResultCheckBean {

    /**
     * 手机认证标识
     */
    String phone_token;

    public String getPhone_token() {
        return phone_token;
    }
}
