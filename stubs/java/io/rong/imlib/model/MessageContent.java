// Stand-in for io.rong.imlib.model.MessageContent of the RongCloud IM SDK (no Maven registry serves
// it): the body of a message; the stand-in has one kind, io.rong.message.TextMessage.
package io.rong.imlib.model;

public abstract class MessageContent {
}
