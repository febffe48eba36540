package com.talbebex.makemyresume;

/**
 * Called when the thank-you screen is left with back, before the task closes. Nothing in the app tells
 * what else it did, so it does nothing more.
 */
public class ExitHelper {

    public static void onExit() {
    }
}
