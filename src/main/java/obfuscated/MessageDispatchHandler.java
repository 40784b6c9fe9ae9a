/*
 * Android Handler that, on the thread of its Looper, unpacks the ArgsHolder in each Message and
 * routes it by what code. Code 1 sends only args[0] to deliverResult, code 2 sends the whole args
 * array to deliverProgress, and other codes are dropped.
 */
package obfuscated;

import android.os.Handler;
import android.os.Message;

class MessageDispatchHandler extends Handler
{
    @Override
    public void handleMessage(Message msg)
    {
        ArgsHolder holder = ((ArgsHolder)msg.obj);

        switch(msg.what)
        {
            case 1:
                holder.handler.deliverResult(holder.args[0]);
                break;

            case 2:
                holder.handler.deliverProgress(holder.args);
                break;
        }
    }
}
