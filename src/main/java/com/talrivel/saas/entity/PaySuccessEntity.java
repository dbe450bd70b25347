package com.talrivel.saas.entity;

/**
 * Result type of the order confirmation screens; no caller reads its members.
 */
public class PaySuccessEntity {
}
