/*
 * Reads nothing but the status and message from CommonResponse.
 */
package com.belmetix.racetoraise.models;

public class TeamMemberResponse extends CommonResponse {
}
