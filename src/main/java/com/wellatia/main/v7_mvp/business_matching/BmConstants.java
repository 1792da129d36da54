package com.wellatia.main.v7_mvp.business_matching;

import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.shared.util.PrefsUtils;

/**
 * How a business-matching meeting looks to the current user: where it stands (status), the label
 * and colour of its row's action (role, roleColor), and whether the user sent the request or
 * received it (roleIcon).
 */
public class BmConstants {

    /**
     * Server status values of a meeting.
     */
    private static final int SERVER_PENDING = 0;
    private static final int SERVER_ACCEPTED = 1;
    private static final int SERVER_DECLINED = 2;
    private static final int SERVER_CANCELLED = 3;

    public enum BmMeetingStatus {
        TORESPOND("RESPOND", "Respond", "#E65100"),
        PENDING("PENDING", "Pending", "#F9A825"),
        CONFIRMED("CONFIRMED", "Confirmed", "#2E7D32"),
        COMPLETED("COMPLETED", "Completed", "#1565C0"),
        EXPIRED("EXPIRED", "Expired", "#757575"),
        DECLINED("DECLINED", "Declined", "#C62828"),
        CANCELLED("CANCELLED", "Cancelled", "#757575");

        public final String code;
        final String label;
        final String color;

        BmMeetingStatus(String code, String label, String color) {
            this.code = code;
            this.label = label;
            this.color = color;
        }
    }

    public String role;
    public String roleColor;
    public int roleIcon;
    public BmMeetingStatus status;

    /**
     * The user id kept at login; 0 when none is stored.
     */
    private static int currentUserId() {
        try {
            return Integer.parseInt(PrefsUtils.getString("userid"));
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isRequestor(BMMeeting meeting) {
        return meeting.getRequestorUserId() != null && meeting.getRequestorUserId() == currentUserId();
    }

    /**
     * A pending request waits for the user's answer when someone else sent it, and turns expired
     * once its start has passed; an accepted meeting is completed once it has ended.
     */
    public static BmMeetingStatus statusOf(BMMeeting meeting) {
        long now = System.currentTimeMillis() / 1000L;
        int status = meeting.getStatus() == null ? SERVER_PENDING : meeting.getStatus();
        switch (status) {
            case SERVER_ACCEPTED:
                return meeting.getTimestampEnd() != null && meeting.getTimestampEnd() < now
                        ? BmMeetingStatus.COMPLETED : BmMeetingStatus.CONFIRMED;
            case SERVER_DECLINED:
                return BmMeetingStatus.DECLINED;
            case SERVER_CANCELLED:
                return BmMeetingStatus.CANCELLED;
            default:
                if (meeting.getTimestampStart() != null && meeting.getTimestampStart() < now) {
                    return BmMeetingStatus.EXPIRED;
                }
                return isRequestor(meeting) ? BmMeetingStatus.PENDING : BmMeetingStatus.TORESPOND;
        }
    }

    public static BmConstants fromMeeting(BMMeeting meeting) {
        BmConstants constants = new BmConstants();
        constants.status = statusOf(meeting);
        constants.role = constants.status.label;
        constants.roleColor = constants.status.color;
        // Sent requests and received ones carry different icons.
        constants.roleIcon = isRequestor(meeting) ? R.drawable.ic_submit : R.drawable.ic_email;
        return constants;
    }
}
