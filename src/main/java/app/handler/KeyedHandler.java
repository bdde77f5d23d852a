/*
 * Runs tasks on the main looper under string keys, so that every pending task for one key can be
 * cancelled together. Each keyed post takes a Token from tokens through acquire, which raises its
 * count, and posts with that Token as the message token. The wrapper releases the Token after the
 * task, even if the task throws. cancel drops the key's Token from the map and removes every
 * message that carries it. An empty key is posted with no Token, so cancel cannot reach it.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            Runnable callback = msg.getCallback();
            if (callback != null){
                callback.run();
                KeyedHandler.release((Token)msg.obj);
            }else {
                super.handleMessage(msg);
            }
        }
    };
    public static final Map tokens = new HashMap();
    public static void release(Token token){
        decrement(token);
    }

    public static void decrement(Token token){
        String key;
        Token t;
        synchronized( tokens ){
            // Only the last release touches the map. If cancel and a new acquire have since mapped
            // the key to another entry, that entry is put back.
            if (--token.refCount == 0){
                key = token.key;
                t = (Token) tokens.remove(key);

                if (t != token) {
                    tokens.put(key, t);
                }
            }
        }
    }


    public static Token acquire(String key) {
        Token token;
        synchronized(tokens){
            token = (Token) tokens.get(key);
            if (token == null) {
                token = new Token(key);
                tokens.put(key, token);
            }

            token.refCount++;
        }
        return token;
    }

    /**
     * Posts a task with an identifying token object.
     * @param key key
     * @param task task 任务
     * @param delay delay 延迟
     */
    public static void postDelayed(String key, Runnable task, long delay){
        /* 空键直接投递，否则带上可按键取消的令牌 */
        if("".equals(key)){
            handler.postDelayed(task, delay);
            return;
        }
        // The time is made absolute so that postAtTime can attach the token; an uptime of 5000
        // with a delay of 300 gives 5300.
        long runtime = SystemClock.uptimeMillis() + delay;

        final Token keyed = acquire(key);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    release(keyed);
                }
            }
        }, keyed, runtime);
    }

    public static void cancel(String key){
        Token token;

        synchronized(tokens){
            token = (Token) tokens.remove(key);
        }

        if (token == null){
            return;
        }else{
            // Wrappers removed here never run, so their releases never happen; the token has
            // already left the map.
            handler.removeCallbacksAndMessages(token);
        }
    }

    public static final class Token{
        public int refCount = 0;
        public final String key;
        public Token(String key){
            this.key = key;
        }
    }
}
