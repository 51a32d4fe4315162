/*
 * Key that lowercases its name once at construction. equals, hashCode and toString all use that
 * lowered form, so "Abc" and "abc" match as map keys.
 */
package app.vpn.type;

import java.util.Objects;

public class CaseInsensitiveKey {
    public final String key;

    public CaseInsensitiveKey(String name) {
        key = name.toLowerCase();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CaseInsensitiveKey
                ? Objects.equals(key, ((CaseInsensitiveKey) other).key)
                : false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
