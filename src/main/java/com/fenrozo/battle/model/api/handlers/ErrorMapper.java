/*
 * Wraps one failure and classifies it by type alone: any IOException, including subclasses such as
 * socket timeouts, is a connection error, and everything else, null included, is unknown.
 */
package com.fenrozo.battle.model.api.handlers;

import com.fenrozo.battle.model.entities.ErrorType;

import java.io.IOException;

/**
 * Sorts a failure into the kinds the screens tell apart: a network failure or anything else.
 */
public class ErrorMapper {
    private final Throwable error;

    public ErrorMapper(Throwable error) {
        this.error = error;
    }

    public ErrorType getErrorType() {
        return error instanceof IOException ? ErrorType.CONNECTION_ERROR : ErrorType.UNKNOWN_ERROR;
    }
}
