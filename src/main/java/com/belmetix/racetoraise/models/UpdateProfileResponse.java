/*
 * Adds no fields to the status and message of CommonResponse.
 */
package com.belmetix.racetoraise.models;

public class UpdateProfileResponse extends CommonResponse {
}
