package authflow;

import biometric.AuthPrompt;

/** An authentication; the device's prompt UI is not part of this code. */
public class AuthSession {
    public AuthPrompt prompt;

    /**
     * Keeps the prompt for later use; a second call replaces it.
     */
    public void start(AuthPrompt prompt) {
        this.prompt = prompt;
    }
}
