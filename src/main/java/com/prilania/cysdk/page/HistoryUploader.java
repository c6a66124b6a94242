/*
 * Uploads stored analytics records in batches and deletes each batch once the server accepts it.
 * doWork runs an upload under the class lock and skips it when SdkConfig.wifiOnly is set.
 * uploadHistory reads a batch from the EventDbAdapter and decides whether to send it. buildPayload
 * groups the batch into JSON, and uploadHistory posts it; on HTTP 200 it deletes the sent ids and
 * recurses for the next batch. buildPayload and uploadHistory share pendingIds, so the ids deleted
 * are those of the payload just built.
 */
package com.prilania.cysdk.page;

import android.util.Pair;

import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.EventDbAdapter;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.EventRecord;
import com.prilania.cysdk.net.UploadRequestBuilder;
import com.prilania.cysdk.util.Logger;

import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史日志上传
 *
 */
public class HistoryUploader extends SafeTask {

    /**
     * When true, a batch is sent whatever its size or the server type.
     */
    private boolean forceUpload = false;// 是否强制上传所有历史数据
    /**
     * Filled by buildPayload and read by uploadHistory after a successful post; holds one id per
     * record of the batch, in list order.
     */
    private String[] pendingIds;// 正在处理的历史日志id

    public HistoryUploader(boolean forceUpload) {
        this.forceUpload = forceUpload;
    }

    /**
     * 查询并上传历史日志数据
     */
    private void uploadHistory() {
        // Null means nothing is stored, which is also one way the recursion below ends.
        Pair<String, LinkedList<EventRecord>> pair = getHistoryStore().getInstantEvents();
        if (pair == null) {
            Logger.info("", "==================没有查询到历史数据");
            return;
        }
        // 结果未使用，仅要求 first 为数字
        Integer.parseInt("" + pair.first);
        LinkedList<EventRecord> his = pair.second;

        int count = his.size();
        Logger.info("", "==================查询到历史数据条数 == " + count);
        // Sends when forced, when the batch reaches the threshold from getExtValue, or whenever
        // the server type is not 2. Example: not forced, threshold 50, server type 2 and 30
        // records: nothing is sent, and the records stay stored until more accumulate.
        if (forceUpload || (his.size() >= SdkSettings.getInstance().getExtValue())
                || SdkSettings.getInstance().getServerType() != 2) {
            JSONObject json = null;
            try {
                // A JSONException leaves json null, so the batch is neither sent nor deleted.
                json = buildPayload(his);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json != null) {
                UploadRequestBuilder requestBuilder = new UploadRequestBuilder();
                Logger.info("", "================上传的历史日志= " + json.toString());
                requestBuilder.setData(json.toString().getBytes());
                requestBuilder.setType("POST");
                requestBuilder.setCompress(true);

                // Blocking network call; the body is compressed before the POST. Any status other
                // than 200 keeps the batch in storage for a later run.
                Pair<Integer, byte[]> pair2 = requestBuilder.build().execute();

                String result_str = new String(pair2.second);
                Logger.info("*******", "===========pair2.first = " + pair2.first + "----- pair2.second = " + result_str);
                if (pair2.first == 200) { //上传成功
                    //删除上传成功的历史数据
                    Logger.info("", "====================要删除的id  = ( " + Arrays.toString(pendingIds) + ")");
                    // Deletes by the ids recorded during buildPayload, so records of unlisted
                    // types are deleted too, although buildPayload puts none of their data in the
                    // payload.
                    long dcount = getHistoryStore().deleteByIds(pendingIds);
                    //改变上传成功后history的大小
                    SdkSettings.backgroundProcessTime = SdkSettings.backgroundProcessTime - count;
                    if (SdkSettings.backgroundProcessTime < 0) {
                        SdkSettings.backgroundProcessTime = 0;
                    }

                    Logger.info("", "=================删除的数据量 = " + dcount);
                    // Recursion drains the store one batch at a time. It stops on an empty store,
                    // a batch below the threshold, a JSON error or a failed post.
                    uploadHistory();
                }
            }
        }
    }

    /**
     * 根据历史日志构建上传数据
     *
     * @param list 历史数据
     * @return 要上传的json
     * @throws JSONException
     */
    private JSONObject buildPayload(LinkedList<EventRecord> list) throws JSONException {


        // Returning null for an empty batch makes uploadHistory skip the post.
        if (list == null || list.size() == 0)
            return null;

        JSONObject jsonPayLoad = null;
        // Sized to the batch so every record's id is kept, whether or not its type is recognized
        // below.
        pendingIds = new String[list.size()];
        jsonPayLoad = new JSONObject();
        JSONArray clientStartArray = null;
        JSONArray aidaLogArray = null;
        JSONArray pagepathArray = null;
        JSONArray client_eventArray = null;
        JSONArray client_eventuArray = null;
        JSONArray abnormalArray = null;
        // Each of the six known types gets its own array, created and put under the type name the
        // first time that type appears. For example, two pagepath records and one abnormal record
        // give {"pagepath":[d1,d2],"abnormal":[d3]}. Types with no records get no key, and other
        // types add nothing.
        for (int i = 0; i < list.size(); i++) {
            pendingIds[i] = list.get(i).getId() + "";
            if ("client_start".equals(list.get(i).getType())) {
                if (clientStartArray == null) {
                    clientStartArray = new JSONArray();
                    jsonPayLoad.put(list.get(i).getType(), clientStartArray);
                }
                clientStartArray.put(list.get(i).getData());
            } else if ("pagepath".equals(list.get(i).getType())) {
                if (pagepathArray == null) {
                    pagepathArray = new JSONArray();
                    jsonPayLoad.put(list.get(i).getType(), pagepathArray);
                }
                pagepathArray.put(list.get(i).getData());
            } else if ("client_event".equals(list.get(i).getType())) {
                if (client_eventArray == null) {
                    client_eventArray = new JSONArray();
                    jsonPayLoad.put(list.get(i).getType(), client_eventArray);
                }
                client_eventArray.put(list.get(i).getData());
            } else if ("client_eventu".equals(list.get(i).getType())) {
                if (client_eventuArray == null) {
                    client_eventuArray = new JSONArray();
                    jsonPayLoad.put(list.get(i).getType(), client_eventuArray);
                }
                client_eventuArray.put(list.get(i).getData());
            } else if ("abnormal".equals(list.get(i).getType())) {
                if (abnormalArray == null) {
                    abnormalArray = new JSONArray();
                    jsonPayLoad.put(list.get(i).getType(), abnormalArray);
                }
                abnormalArray.put(list.get(i).getData());
            } else if ("aidalog".equals(list.get(i).getType())) {
                if (aidaLogArray == null) {
                    aidaLogArray = new JSONArray();
                    jsonPayLoad.put(list.get(i).getType(), aidaLogArray);
                }
                aidaLogArray.put(list.get(i).getData());
            }
        }
        return jsonPayLoad;
    }

    /**
     * Initializes the adapter with the application context on first use, while getInstance still
     * returns null.
     */
    private EventDbAdapter getHistoryStore() {
        EventDbAdapter store = null;
        store = EventDbAdapter.getInstance();
        if (store == null) {
            EventDbAdapter.init(CollectionManager.getInstance().getApplicationContext());
            store = EventDbAdapter.getInstance();
        }
        return store;
    }

    @Override
    public void doWork() {
        // The class lock keeps uploads from different instances from interleaving, so a batch is
        // not sent and deleted by two runs at once.
        synchronized (HistoryUploader.class) {
            if (!SdkConfig.wifiOnly) {
                uploadHistory();
            }
        }
    }
}
