// Stand-in for the NIM SDK: the fields of a team profile.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, Introduce, Announcement
}
