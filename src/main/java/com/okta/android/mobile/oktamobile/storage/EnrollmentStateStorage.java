/*
 * Tracks which step of device enrollment the app is in, as an in-memory state machine over the
 * State enum. setState accepts only the transitions listed in its condition and throws otherwise,
 * so callers must follow that order. resetState returns to START, or to AFW_PROFILE_ENABLED when
 * the collector reports a work profile. The state is not persisted, and each new instance begins
 * at START.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Enrollment State Storage Provider Class
 */
@Singleton
public class EnrollmentStateStorage {
    /**
     * Starts at START even on a work profile; resetState must be called to pick the work-profile
     * starting state.
     */
    private State currentState = State.START;
    private final EnrollmentStateCollector enrollmentStateCollector;

    @Inject
    public EnrollmentStateStorage(EnrollmentStateCollector enrollmentStateCollector) {
        this.enrollmentStateCollector = enrollmentStateCollector;
    }

    public void resetState() {
        if (enrollmentStateCollector.isWorkProfile()) {
            currentState = State.AFW_PROFILE_ENABLED;
        } else {
            currentState = State.START;
        }
    }

    public void setState(State newState) {
        // An example path is START, DEVICE_ADMIN_REQUESTED, DEVICE_ADMIN_APPROVED, ENROLLING,
        // ENROLLED. No state may move to itself, so setting the current state again throws.
        // DEVICE_ADMIN_REJECTED, SAFE_REJECTED, AFW_INFLATING_PROFILE, ENROLLED and
        // ENROLLMENT_FAILED have no outgoing moves, so leaving them needs resetState.
        if (currentState == State.START && newState == State.DEVICE_ADMIN_REQUESTED
                || currentState == State.DEVICE_ADMIN_REQUESTED && newState == State.DEVICE_ADMIN_APPROVED
                || currentState == State.DEVICE_ADMIN_REQUESTED && newState == State.DEVICE_ADMIN_REJECTED
                || currentState == State.START && newState == State.DEVICE_ADMIN_APPROVED
                || currentState == State.DEVICE_ADMIN_APPROVED && newState == State.ENROLLING
                || currentState == State.DEVICE_ADMIN_APPROVED && newState == State.SAFE_REQUESTED
                || currentState == State.DEVICE_ADMIN_APPROVED && newState == State.SAFE_APPROVED
                || currentState == State.SAFE_REQUESTED && newState == State.SAFE_APPROVED
                || currentState == State.SAFE_REQUESTED && newState == State.SAFE_REJECTED
                || currentState == State.SAFE_APPROVED && newState == State.ENROLLING
                || currentState == State.START && newState == State.AFW_PROFILE_ENABLED
                || currentState == State.AFW_PROFILE_ENABLED && newState == State.ENROLLING
                || currentState == State.AFW_PROFILE_ENABLED && newState == State.AFW_ADDING_GOOGLE_ACCOUNT
                || currentState == State.AFW_ADDING_GOOGLE_ACCOUNT && newState == State.ENROLLING
                || currentState == State.ENROLLING && newState == State.ENROLLED
                || currentState == State.START && newState == State.AFW_INFLATING_PROFILE
                || currentState == State.ENROLLING && newState == State.ENROLLMENT_FAILED) {
            currentState = newState;
        } else {
            // The unchecked exception names both states, so a bad transition fails loudly at the
            // caller instead of leaving the state unchanged without notice.
            throw new RuntimeException(String.format("Wrong enrollment state machine switch. Current state %s New state %s", currentState, newState));
        }
    }

    public State getCurrentState() {
        return currentState;
    }

    public enum State {
        START,
        DEVICE_ADMIN_REQUESTED,
        DEVICE_ADMIN_APPROVED,
        DEVICE_ADMIN_REJECTED,
        SAFE_REQUESTED,
        SAFE_APPROVED,
        SAFE_REJECTED,
        AFW_PROFILE_ENABLED,
        AFW_ADDING_GOOGLE_ACCOUNT,
        AFW_INFLATING_PROFILE,
        ENROLLING,
        ENROLLED,
        ENROLLMENT_FAILED
    }
}
