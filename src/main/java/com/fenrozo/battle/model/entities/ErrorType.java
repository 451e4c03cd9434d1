/*
 * The two error kinds ErrorMapper assigns: IOException failures and everything else.
 */
package com.fenrozo.battle.model.entities;

public enum ErrorType {
    CONNECTION_ERROR,
    UNKNOWN_ERROR
}
