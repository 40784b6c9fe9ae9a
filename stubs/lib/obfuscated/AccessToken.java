// Stand-in for the LinkedIn OAuth access token (key and secret) of the LinkedIn sign-in library,
// which is not served. It only carries the pair between the login screens.
package obfuscated;

import java.io.Serializable;

public class AccessToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final String secret;

    public AccessToken(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }
}
