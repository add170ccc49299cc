/*
 * Carries only the status and message that CommonResponse maps.
 */
package com.belmetix.racetoraise.models;

public class ForgotPasswardResponse extends CommonResponse {
}
