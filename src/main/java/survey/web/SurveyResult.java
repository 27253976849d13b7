/*
 * Models survey outcomes, with Failure as the base for error cases, each holding a Throwable
 * cause. Failure subclasses behave as value types: equals compares their fields through n_2.a,
 * hashCode mixes those fields, and toString prints them, so two failures built from equal inputs
 * compare equal. Subclasses that supply no throwable get a fresh Exception as their cause.
 */
package survey.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import gf.n_2;

public abstract class SurveyResult<R> {

    /**
     * Extends the raw SurveyResult type, so failures carry no result type argument.
     */
    public abstract static class Failure extends SurveyResult {

        public final Throwable cause;

        public Failure() {
            // A new Exception records its stack trace at creation, which points to where the
            // failure was built.
            this(new Exception());
        }

        public Failure(Throwable th) {
            this.cause = th;
        }

        public final static class UncaughtException extends Failure {

            /**
             * The same object as cause, kept in its own field for equals, hashCode and toString.
             */
            public final Throwable throwable;

            public UncaughtException(Throwable th) {
                super(th);
                this.throwable = th;
            }

            @Override
            public final boolean equals(Object other) {
                // Identical references return true at once; otherwise the other object must be an
                // UncaughtException whose throwable passes n_2.a against this one.
                if (this != other) {
                    return (other instanceof UncaughtException) && n_2.a(this.throwable, ((UncaughtException) other).throwable);
                }

                return true;
            }

            @Override
            public final int hashCode() {
                // Requires a non-null throwable; the hash is simply the throwable's own hash.
                return this.throwable.hashCode();
            }

            @Override
            public final String toString() {
                return "UncaughtException(t=" + this.throwable + ')';
            }
        }

        public final static class MediationParamsParse extends Failure {

            public final MediationParams params;

            public final Throwable throwable;

            public MediationParamsParse(MediationParams pollfishParams, Throwable th) {
                // The throwable becomes both the inherited cause and this class's own throwable
                // field.
                super(th);
                this.params = pollfishParams;
                this.throwable = th;
            }

            @Override
            public final boolean equals(Object other) {
                if (this != other) {
                    // An object of another type fails at once; one of the same type must then pass
                    // n_2.a on both params and throwable.
                    if (!(other instanceof MediationParamsParse)) {
                        return false;
                    }
                    MediationParamsParse that = (MediationParamsParse) other;
                    if (!n_2.a(this.params, that.params) || !n_2.a(this.throwable, that.throwable)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Uses the 31-multiplier mix, so a params hash of 2 and a throwable hash of 5 give
                // 5 + 2 * 31 = 67; both fields must be non-null.
                return this.throwable.hashCode() + (this.params.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "MediationParamsParse(params=" + (Object) this.params + ", t=" + this.throwable + ')';
            }
        }

        public final static class NullConfiguration extends Failure {

            public final String viewModelState;

            /**
             * No throwable is passed here, so the inherited cause is a fresh Exception.
             */
            public NullConfiguration(String str) {
                this.viewModelState = str;
            }

            @Override
            public final boolean equals(Object other) {
                return this != other ? (other instanceof NullConfiguration) && n_2.a(this.viewModelState, ((NullConfiguration) other).viewModelState) : true;
            }

            @Override
            public final int hashCode() {
                // Requires a non-null state string.
                return this.viewModelState.hashCode();
            }

            @Override
            public final String toString() {
                return "NullAcmeConfiguration(viewModelState=" + this.viewModelState + ')';
            }
        }

        public final static class WebViewHttpError extends Failure {

            public final WebResourceRequest request;

            public final WebResourceResponse response;

            /**
             * Only the request and response are stored; the cause defaults to a fresh Exception.
             */
            public WebViewHttpError(WebResourceRequest webResourceRequest, WebResourceResponse webResourceError) {
                this.request = webResourceRequest;
                this.response = webResourceError;
            }

            @Override
            public final boolean equals(Object other) {
                // After the type check, the request and the response are each compared with n_2.a.
                return this != other ? (other instanceof WebViewHttpError) && n_2.a(this.request, ((WebViewHttpError) other).request) && n_2.a(this.response, ((WebViewHttpError) other).response) : true;
            }

            @Override
            public final int hashCode() {
                int hashCode = this.request.hashCode();
                WebResourceResponse webResourceError = this.response;
                // A null response adds 0, so a request hash of 7 with no response gives 7 * 31 =
                // 217; the request itself must be non-null.
                return (hashCode * 31) + (webResourceError == null ? 0 : webResourceError.hashCode());
            }

            @Override
            public final String toString() {
                return "WebViewHttpError(request=" + (Object) this.request + ", error=" + (Object) this.response + ')';
            }
        }

        public final static class Unspecified extends Failure {

            public final String message;

            /**
             * The cause defaults to a fresh Exception.
             */
            public Unspecified(String str) {
                this.message = str;
            }

            @Override
            public final boolean equals(Object other) {
                return this != other ? (other instanceof Unspecified) && n_2.a(this.message, ((Unspecified) other).message) : true;
            }

            @Override
            public final int hashCode() {
                // Requires a non-null message.
                return this.message.hashCode();
            }

            @Override
            public final String toString() {
                return "Unspecified(message=" + this.message + ')';
            }
        }
    }
}
