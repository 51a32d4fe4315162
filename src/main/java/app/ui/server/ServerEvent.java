/*
 * Empty event class posted on EventBus; it carries no data, only its type.
 */
package app.ui.server;

public final class ServerEvent {}
