/*
 * Gson-filled reply to register; success stays false when the key is missing.
 */
package com.fenrozo.battle.model.entities;

public class RegisterResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
