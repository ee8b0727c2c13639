package gameserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM service's account list: the game server's stand-in adds an account when the
 * app calls JGIMRegister, and the IM SDK's stand-in signs in against the same list.
 */
public final class ImAccounts {

    private static final Map<String, String[]> accounts = new HashMap<>();

    private ImAccounts() {
    }

    /** Adds the account; false when the user name is taken. */
    public static synchronized boolean register(String userName, String password, String nickName) {
        if (accounts.containsKey(userName)) {
            return false;
        }
        accounts.put(userName, new String[]{password, nickName});
        return true;
    }

    public static synchronized boolean check(String userName, String password) {
        String[] account = accounts.get(userName);
        return account != null && account[0].equals(password);
    }

    public static synchronized String nickName(String userName) {
        String[] account = accounts.get(userName);
        return account == null ? null : account[1];
    }

    public static synchronized boolean exists(String userName) {
        return accounts.containsKey(userName);
    }
}
