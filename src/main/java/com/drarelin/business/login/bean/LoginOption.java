package com.drarelin.business.login.bean;

/**
 * How a login ends: whether the user is told of it (a visitor login happens unseen).
 */
public class LoginOption {
    private final boolean enabled;

    private LoginOption(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private boolean enabled = true;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public LoginOption build() {
            return new LoginOption(enabled);
        }
    }
}
