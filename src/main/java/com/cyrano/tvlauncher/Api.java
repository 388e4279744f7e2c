/*
 * Holds static values shared across classes; appId becomes the app parameter in the api.php logon
 * and register URLs built elsewhere.
 */
package com.cyrano.tvlauncher;

public class Api {
    public static int retryCount;

    public static String encodedStringA = "TFGkXQnbcjEJ3LMUYUhSMGNITTZMeTkwWldkdmRTMHhNekU0TXpjMk9EWXdMbU52Y3k1aGNDMXVZVzVxYVc1bkxtMTVjV05zYjNWa0xtTnZiUzkwZGk1cWMyOXU=";

    public static String encodedStringB = "pWhqyGtv5Hc2JudSYUhSMGNEb3ZMekUzTWk0eU5EY3VORFl1TWpFNE9qZzRNdz09";

    public static String appId = "10002";
}
