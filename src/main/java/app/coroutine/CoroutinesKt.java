/*
 * Starts Kotlin coroutines from Java. Each start method builds or takes a continuation through
 * IntrinsicsKt helpers, then resumes it with a successful Unit result through a
 * DispatchedContinuationKt call. Any throwable goes to resumeWithException, which first fails the
 * completion continuation and then rethrows. As a result, a failed start both fails the
 * coroutine's completion and escapes the start method. sneakyThrow lets checked throwables pass
 * without throws clauses.
 */
package app.coroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.Nullable;

public final class CoroutinesKt {
    // Runs the block and reports any failure to the continuation.
    private static final void invokeSafely(kotlin.coroutines.Continuation<?> completion, Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }


    // Resumes the continuation with the failure, then rethrows it.
    private static final void resumeWithException(kotlin.coroutines.Continuation<?> builder,
                                                  Throwable receiver) {
        try {
            kotlin.Result.Companion companion = kotlin.Result.W;
            builder.resumeWith(kotlin.Result.b(ResultKt.a(receiver)));
            // Rethrowing after resumeWith makes the failure reach the caller as well as the
            // continuation.
            throw receiver;
        } catch (Throwable t) {
            // This also catches a throwable raised by resumeWith itself, which is then thrown in
            // place of the original one.
            throw sneakyThrow(t);
        }
    }


    @kotlinx.coroutines.InternalCoroutinesApi
    public static final <T> void startCoroutine(@org.jetbrains.annotations.NotNull Function1<? super kotlin.coroutines.Continuation<? super T>, ? extends Object> builder,
                                                @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super T> receiver) {
        try {
            // Combines builder and receiver through IntrinsicsKt helpers into the continuation
            // that is resumed on the next line.
            Continuation<?> unsafeIntercepted = IntrinsicsKt.e(IntrinsicsKt.b(builder, receiver));
            kotlin.Result.Companion companion = kotlin.Result.W;
            // Resumes it with a successful Unit result and passes no callback, unlike
            // startCoroutineWithReceiver, which forwards its block.
            DispatchedContinuationKt.g(unsafeIntercepted, kotlin.Result.b(Unit.a), null, 2, null);
        } catch (Throwable t) {
            // The failure goes to receiver, which is the completion, and then propagates out of
            // this method.
            resumeWithException(receiver, t);
        }
    }

    /**
     * Follows the same path as startCoroutine, but builder also receives p1, and the nullable
     * block is handed to the dispatch call.
     */
    public static final <R, T> void startCoroutineWithReceiver(@org.jetbrains.annotations.NotNull Function2<? super R, ? super kotlin.coroutines.Continuation<? super T>, ? extends Object> builder,
                                                               R p1,
                                                               @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super T> receiver, @Nullable Function1<? super Throwable, Unit> block) {
        try {
            Continuation<?> unsafeIntercepted = IntrinsicsKt.e(IntrinsicsKt.c(builder, p1, receiver));
            kotlin.Result.Companion companion = kotlin.Result.W;
            DispatchedContinuationKt.f(unsafeIntercepted, kotlin.Result.b(Unit.a), block);
        } catch (Throwable t) {
            resumeWithException(receiver, t);
        }
    }


    /**
     * Default-argument bridge: the bit with value 4 in mask marks p4 as omitted. So mask 4 or 5
     * passes null, while mask 0 or 1 forwards p4 as given; thiz is ignored.
     */
    public static void startCoroutineWithReceiver$default(Function2 builder, Object param, Continuation<?> completion, Function1 p4, int mask, Object thiz) {
        if ((mask & 4) != 0) {
            p4 = (Function1) null;
        }
        startCoroutineWithReceiver(builder, param, completion, p4);
    }

    /**
     * Resumes an existing continuation with Unit instead of building one from a builder. Failures
     * are reported to it, not to receiver.
     */
    public static final void resumeCancellable(@org.jetbrains.annotations.NotNull Continuation<? super Unit> receiver,
                                               @org.jetbrains.annotations.NotNull Continuation<?> it) {
        try {
            Continuation<?> unsafeIntercepted = IntrinsicsKt.e(receiver);
            kotlin.Result.Companion companion = kotlin.Result.W;
            DispatchedContinuationKt.g(unsafeIntercepted, kotlin.Result.b(Unit.a), null, 2, null);
        } catch (Throwable t) {
            resumeWithException(it, t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged and no value
        // is ever returned.
        throw (T) thrown;
    }
}
