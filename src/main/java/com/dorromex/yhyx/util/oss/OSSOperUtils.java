package com.dorromex.yhyx.util.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local files to the object store. An object lands at http://BUCKET_NAME.oss.example/key;
 * the callbacks run on the SDK's worker thread.
 */
public class OSSOperUtils {
    private static final String ENDPOINT = "http://oss.example";
    private static final String BUCKET_NAME = "media-bucket";
    // Placeholders: no real keys are kept in the app.
    private static final String ACCESS_KEY_ID = "PLACEHOLDER_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "PLACEHOLDER_ACCESS_KEY_SECRET";

    private final OSS oss;

    private OSSOperUtils(Context context) {
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        // The endpoint is not a CNAME of one bucket, so the bucket name goes in front of its host.
        List<String> excludeList = new ArrayList<>();
        excludeList.add("oss.example");
        conf.setCustomCnameExcludeList(excludeList);
        oss = new OSSClient(context.getApplicationContext(), ENDPOINT, credentialProvider, conf);
    }

    public static OSSOperUtils newInstance(Context context) {
        return new OSSOperUtils(context);
    }

    /**
     * Puts the file at localPath under objectKey.
     */
    public OSSAsyncTask<PutObjectResult> putObjectMethod(String objectKey, String localPath,
                                                         OSSProgressCallback<PutObjectRequest> progressCallback,
                                                         OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
        put.setProgressCallback(progressCallback);
        return oss.asyncPutObject(put, completedCallback);
    }
}
