package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.server.ImServer;

/** Stand-in for the JMessage IM SDK's group: an id, a name, an owner and member user names. */
public class GroupInfo {
    private final long groupID;
    private final String groupName;
    private final String groupOwner;
    private final List<String> members = new ArrayList<>();

    public GroupInfo(long groupID, String groupName, String groupOwner, List<String> members) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.members.addAll(members);
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public List<UserInfo> getGroupMembers() {
        List<UserInfo> list = new ArrayList<>();
        for (String name : members) {
            list.add(ImServer.profile(name));
        }
        return list;
    }

    /** The member's profile, or null when userName is no member. */
    public UserInfo getGroupMemberInfo(String userName, String appKey) {
        // appKey is ignored in this stub; the SDK uses it to pick out a member from another app
        // who has the same user name.
        return members.contains(userName) ? ImServer.profile(userName) : null;
    }

    public boolean isMember(String userName) {
        return members.contains(userName);
    }

    public List<String> getMemberNames() {
        return new ArrayList<>(members);
    }
}
