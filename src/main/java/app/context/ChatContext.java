package app.context;

public class ChatContext {
}
