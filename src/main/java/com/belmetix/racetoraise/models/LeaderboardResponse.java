/*
 * Adds nothing beyond the status and message of CommonResponse.
 */
package com.belmetix.racetoraise.models;

public class LeaderboardResponse extends CommonResponse {
}
