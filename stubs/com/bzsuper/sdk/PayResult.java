/*
 * Stand-in for the sign-in and billing SDK's pay result (com.bzsuper.sdk): only a callback's
 * parameter type.
 */
package com.bzsuper.sdk;

public class PayResult {
}
