// Stand-in for part of Tencent Cloud's flash speech recognition SDK (com.tencent.cloud.qcloudasrsdk,
// not served here): the recognizer's answer, on the main thread: the service's JSON (code 0 with
// flash_result on success) and the exception behind a failure.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface QCloudFlashRecognizerListener {
    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception);
}
