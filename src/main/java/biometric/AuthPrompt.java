package biometric;

/** What an authentication asks the user. */
public class AuthPrompt {
}
