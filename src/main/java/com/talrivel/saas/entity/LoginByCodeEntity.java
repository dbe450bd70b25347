/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.talrivel.saas.entity;

public class LoginByCodeEntity {
}
