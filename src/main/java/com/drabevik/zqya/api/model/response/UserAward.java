/*
 * Response type declaring no members, so nothing is read into it.
 */
package com.drabevik.zqya.api.model.response;

public class UserAward {
}
