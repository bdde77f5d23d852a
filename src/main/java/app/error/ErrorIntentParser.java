/*
 * Turns an Intent into an ErrorCode. A serialized object under "errorObj" is returned as it is.
 * Otherwise an "errorCode" of 0, which is also the value when that extra is missing, gives
 * ErrorCodes.DEFAULT_ERROR, and any other code is built through ErrorCodes.builder.
 */
package app.error;

import android.content.Intent;

import app.error.codes.ErrorCodes;

import com.alibaba.sdk.android.error.ErrorCode;

/**
 * 错误码解析
 */

public class ErrorIntentParser {
    public static ErrorCode fromIntent(Intent intent){
        if(intent.hasExtra("errorObj")){
            return (ErrorCode) intent.getSerializableExtra("errorObj");
        }else{
            int code = intent.getIntExtra("errorCode", 0);
            String detail = intent.getStringExtra("errorDetail");
            if (code == 0){
                return ErrorCodes.DEFAULT_ERROR;
            }
            return ErrorCodes.builder(code, detail).detail(ErrorCodes.buildDetail(null)).build();
        }
    }
}
