/*
 * Abstract token source: callers fetch a token task, set a listener, and request a refresh.
 */
package app.appcheck;

import util.MaskView;

/**
 * 토큰 제공자 추상 클래스.
 */
public abstract class TokenProvider<T> {

    public abstract void setListener(MaskView<T> listener);

    public abstract com.google.android.gms.tasks.Task<String> getToken();

    public abstract void requestRefresh();
}
