package jiguang.chat.entity;

/** Stand-in for the chat UI module's event kinds. */
public enum EventType {
    createConversation
}
