/*
 * Maps only the shared status and message of a reply.
 */
package com.belmetix.racetoraise.models;

public class LoginResponse extends CommonResponse {
}
