/*
 * Extends the raw ResponseListener, so related records come through showRelatedRecords rather than
 * a typed onSuccess.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.RelatedRecord;

import java.util.ArrayList;

public interface RelatedRecordsView extends ResponseListener{

    void showRelatedRecords(ArrayList<RelatedRecord> relatedRecords);

}
