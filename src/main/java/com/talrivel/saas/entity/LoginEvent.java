package com.talrivel.saas.entity;

/**
 * Posted after a login or a platform switch so pages reload their user data.
 */
public class LoginEvent {
}
