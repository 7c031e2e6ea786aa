/*
 * A class with no members, separate from chatsupport.ChatContext, which holds an owner.
 */
package chat;

public class ChatContext {
}
