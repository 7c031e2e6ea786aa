// Stand-in for the local-auth plug-in's helper: holds the prompt to authenticate with.
package io.flutter.plugins.localauth;

import biometric.AuthPrompt;

public class AuthenticationHelper {
    public AuthPrompt prompt;
}
