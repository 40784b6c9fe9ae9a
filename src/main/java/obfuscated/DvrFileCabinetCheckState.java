/*
 * Checks remote storage space before a recording is allowed to start. On entry it asks the
 * manager's file cabinet for the current size and passes itself as the Volley listener. onResponse
 * parses the size from the XML reply, and onFileCabinetSizeRetrieved subtracts the used bytes from
 * the value of getCurrentFileSize(). The verdict runs on the main thread: either a start action is
 * sent and the state moves to record-requested, or a storage error is set and the state moves to
 * stopped. Leaving the state cancels any request still pending.
 */
package obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DvrFileCabinetCheckState extends DvrState implements Response.Listener<String>
{
	protected static final String TAG4 = AndroidLogger.getTag(DvrFileCabinetCheckState.class);

	/**
	 * Pending size request; it is null before the first fetch and after onExit has cancelled and
	 * cleared it.
	 */
	private Request<?> cabinetRequest = null;

	public DvrFileCabinetCheckState(final DvrManager manager)
	{
		super(manager, DvrStateType.FileCabinetSizeCheck);
	}

	public static DvrFileCabinetCheckState from(DvrState prev)
	{
		DvrFileCabinetCheckState state = new DvrFileCabinetCheckState(prev.manager);

		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.PREPARING;
	}

	@Override
	public void onResponse(String response)
	{
		if (this.manager.debugEnabled)
			Log.i(TAG4, "onResponse response=" + response);

		final long currentFileCabinetSize = parseFileCabinetSize(response);

		if (this.manager.debugEnabled)
		Log.i(TAG4, "onResponse currentFileCabinetSize=" + currentFileCabinetSize);

		onFileCabinetSizeRetrieved(currentFileCabinetSize);
	}

	@Override
	public void onExit(DvrState next)
	{
		super.onExit(next);

		// Cancelling keeps a late reply from reaching onResponse after the state is gone, and
		// clearing the field lets a later onEnter fetch again.
		if (cabinetRequest != null)
		{
			if (!cabinetRequest.isCanceled())
				cabinetRequest.cancel();

			cabinetRequest = null;
		}
	}

	@Override
	public void onEnter(DvrState prev)
	{
		super.onEnter(prev);

		// A fetch is issued only when none is pending, so entering again does not start a second
		// request.
		if (cabinetRequest == null || cabinetRequest.isCanceled())
		{
			cabinetRequest = manager.getFileCabinet().fetchCurrentSize(this);
		}


	}

	/**
	 * Returns the bytes attribute of the first size element. It returns -1 if the input is null,
	 * shorter than 16 or longer than 256 characters, has no size element, or has a missing or
	 * non-numeric attribute, because parseLong then throws and the exception is caught. The
	 * do-while(false) lets the length check break straight to the shared -1 return.
	 */
	protected long parseFileCabinetSize(String xml)
	{
		long size = -1;

		do
		{
			if (xml == null || xml.length() < 16 || xml.length() > 256)
			{
				Log.w(TAG4, "parseXmlForSize malformed: xml=" + xml);
				break;
			}

			try
			{
				final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);

				final XmlPullParser xpp = factory.newPullParser();

				xpp.setInput(new StringReader(xml));
				int eventType = xpp.getEventType();

				while (eventType != XmlPullParser.END_DOCUMENT)
				{
					if (eventType == XmlPullParser.START_TAG && "size".equals(xpp.getName()))
					{
						return Long.parseLong(xpp.getAttributeValue(null, "bytes"));
					}

					eventType = xpp.next();
				}

			}
			catch (Exception ex)
			{
				Log.w(TAG4, "parseXmlForSize ex", ex);
			}

			Log.w(TAG4, "parseXmlForSize size not found: xml=" + xml);

		} while (false);

		return size;
	}

	private void onFileCabinetSizeRetrieved(final long currentFileCabinetSizeBytes)
	{
		FileCabinet fileCabinet = manager.getFileCabinet();
		fileCabinet.setCurrentRemoteFileCabinetSizeBytes(currentFileCabinetSizeBytes);

		if (manager.debugEnabled)
		{
			Log.i(TAG4, "onFileCabinetSizeRetrieved maxFileCabinetSizeBytes=" + fileCabinet.getCurrentFileSize());
			Log.i(TAG4, "onFileCabinetSizeRetrieved currentRemoteFileCabinetSizeInBytes="
					+ fileCabinet.getCurrentRemoteFileCabinetSizeBytes());
			Log.i(TAG4, "onFileCabinetSizeRetrieved currentLocalFileCabinetSizeBytes="
					+ fileCabinet.getRemoteFileCabinetSizeBytes());
		}

		// An unknown remote size (-1) falls back to the value from
		// getRemoteFileCabinetSizeBytes().
		final long usedBytes =
			(currentFileCabinetSizeBytes != -1L ? currentFileCabinetSizeBytes : fileCabinet.getRemoteFileCabinetSizeBytes());

		// Example: a capacity of 500,000,000 with 300,000,000 used leaves 200,000,000 bytes, which
		// is above 157,286,400 (150 × 1024 × 1024), so recording proceeds.
		final long availableBytes = fileCabinet.getCurrentFileSize() - usedBytes;

		if (manager.debugEnabled)
		Log.i(TAG4, "onFileCabinetSizeRetrieved usedBytes=" + usedBytes + ", availableBytes=" + availableBytes);

		// Posting to the main looper runs the transition on the UI thread, whichever thread
		// delivered the response.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				// A decision that arrives after this state was left changes nothing.
				if (manager.getDvrState() != DvrFileCabinetCheckState.this)
					return;

				// at least 150 MB must be free to start a recording
				if ((157286400L <= availableBytes))
				{
                    if (manager.debugEnabled)
                        Log.i(TAG4, "onFileCabinetSizeRetrieved ok space");
                    manager.handleRealmRequest(MeetingAction.START);
                    manager.setDvrState(DvrRecordRequestedState.from(DvrFileCabinetCheckState.this));
				}
				else
				{
					Log.w(TAG4, "onFileCabinetSizeRetrieved not enough space");
					// The error is set before entering stopped, and DvrStoppedState clears it only
					// when it is left.
					manager.setErrorStatus(DvrErrorType.FailedFileCabinetSizeCheck);
					manager.setDvrState(DvrStoppedState.from(DvrFileCabinetCheckState.this));
				}
			}
		});
	}
}
