/*
 * Loads the current user's related records for a game in two network steps and turns them into
 * sorted display items. loadRecords asks NetApi for the records using the stored user's name and
 * password. loadRecordsWithUsers asks for the user info of a list of ids and hands the records to
 * its listener along with this presenter. mergeUserInfo joins each record with its user, tags it
 * with a scope rank and label, and sorts the result with RecordRankComparator.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.RRItem;
import com.dalvaro.netlibrary.entity.RelatedRecord;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.entity.UserListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RelatedRecordPresenter {
    private Context           context;
    RRItemView view;

    public RelatedRecordPresenter(Context context, RRItemView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载相关记录
     *
     * @param standardGameId
     */
    public void loadRecords(String standardGameId) {
        view.onRequestStart();
        // Requires a stored user: a null UserInfo makes the next line throw a
        // NullPointerException.
        UserInfo user = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).getUserRelatedRecord(user.getUserName(), user.getPassword(), standardGameId, new UserIdsListener(this));
    }

    /**
     * The ids go to the server as one string, and records is passed to the listener together with
     * this presenter.
     */
    public void loadRecordsWithUsers(String ids, ArrayList<RelatedRecord> records) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).getUserInfoByIdList(userInfo.getUserName(), userInfo.getPassword(), ids,
                new UserListMergeListener(this,records));
    }

    /**
     * 用户与记录组合成 RRItem，并按记录范围排序
     * @param records
     * @param users
     * @return
     */
    List<RRItem> mergeUserInfo(ArrayList<RelatedRecord> records,
                                      ArrayList<UserListItem> users) {
        // Null or empty records yield an empty list; users must be non-null whenever records is
        // non-empty, because it is scanned for every record.
        List<RRItem> items = new ArrayList<>();
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                RRItem rrItem = new RRItem();
                int userId = records.get(i).getUserId();
                // Takes the first user whose id matches; if none matches, the nickname, user id
                // and icon fields stay unset, but the record is still kept if its scope is known.
                for (int j = 0; j < users.size(); j++) {
                    if (userId == users.get(j).getUserId()) {
                        rrItem.setNickName(users.get(j).getNickName());
                        rrItem.setUser_id(users.get(j).getUserId());
                        rrItem.setIcon_ext(users.get(j).getIconExt());
                        rrItem.setIcon_upload_date(users.get(j).getIconUploadDate());
                        break;
                    }
                }
                rrItem.setSpeed(records.get(i).getSpeed());
                rrItem.setGameExecId(records.get(i).getGameExecId());
                // Maps the scope string to a rank and a label: 0 for person, then faculty, school,
                // district, city, province and all, up to 7 for world; a scope matching none of
                // these strings drops the record.
                String recordScope = records.get(i).getScope();
                if ("district_record".equals(recordScope)) {
                    rrItem.setCmpVal(3);
                    rrItem.setAreaRecord("区记录");
                    items.add(rrItem);
                } else if ("city_reocrd".equals(recordScope)) {
                    rrItem.setCmpVal(4);
                    rrItem.setAreaRecord("市记录");
                    items.add(rrItem);
                } else if ("province_record".equals(recordScope)) {
                    rrItem.setCmpVal(5);
                    rrItem.setAreaRecord("省记录");
                    items.add(rrItem);
                } else if ("faculty_record".equals(recordScope)) {
                    rrItem.setCmpVal(1);
                    rrItem.setAreaRecord("院系记录");
                    items.add(rrItem);
                } else if ("school_record".equals(recordScope)) {
                    rrItem.setCmpVal(2);
                    rrItem.setAreaRecord("学校记录");
                    items.add(rrItem);
                } else if ("all_record".equals(recordScope)) {
                    rrItem.setCmpVal(6);
                    rrItem.setAreaRecord("全服记录");
                    items.add(rrItem);
                } else if ("world_record".equals(recordScope)) {
                    rrItem.setCmpVal(7);
                    rrItem.setAreaRecord("世锦赛记录");
                    items.add(rrItem);
                } else if ("person_reocrd".equals(recordScope)) {
                    rrItem.setCmpVal(0);
                    rrItem.setAreaRecord("个人记录");
                    items.add(rrItem);
                }
            }
        }
        // Sorts ascending by rank, and Collections.sort is stable, so equal ranks keep record
        // order. Example: scopes province_record, person_reocrd and school_record give ranks 5, 0
        // and 2, and come out as person, school, province.
        Collections.sort(items, new RecordRankComparator());
        return items;
    }

    /**
     * Orders items by cmpVal ascending, returning -1, 0 or 1 from a direct comparison of the two
     * values.
     */
    public class RecordRankComparator implements Comparator<RRItem> {
        @Override
        public int compare(RRItem lItem,
                           RRItem rItem) {
            if (lItem.getCmpVal() > rItem.getCmpVal()) {
                return 1;
            } else if (lItem.getCmpVal() < rItem.getCmpVal()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
