/*
 * Value object pairing a case-insensitive provider type with its connection specs. equals,
 * hashCode and toString all derive from both fields. So two tasks whose keys differ only by case
 * and whose lists are equal compare equal.
 */
package app.vpn.task;

import java.util.List;
import java.util.Objects;

import app.vpn.type.CaseInsensitiveKey;

public final class ConnectTask {
    public final CaseInsensitiveKey type;
    public final List<ConnectSpec> connects;

    @SuppressWarnings("unchecked")
    public ConnectTask(CaseInsensitiveKey type, List<? extends ConnectSpec> connects) {
        this.type = type;
        // The cast stores the caller's list itself rather than a copy. Later changes to that list
        // show through this task and change its hash.
        this.connects = (List<ConnectSpec>) connects;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectTask)) {
            return false;
        }
        ConnectTask task = (ConnectTask) other;
        if (!Objects.equals(type, task.type)) {
            return false;
        }
        if (!Objects.equals(connects, task.connects)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so a task built with a null type or list throws when
        // hashed.
        return connects.hashCode() + type.hashCode() * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConnectTask(type=").append(type).append(", connects=").append(connects).append(')').toString();
    }
}
