package com.telvotec.card.model.param;

/**
 * This enumeration represents possible PIN holder role.
 */
public enum Role {
    /**
     * Card user.
     */
    TEID_ROLE_USER,
    /**
     * Card administrator.
     */
    TEID_ROLE_ADMIN,
}
