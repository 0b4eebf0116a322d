/*
 * Iterator whose elements come from a suspended producer resumed on demand, driven by an int
 * state. In state 0 the producer needs resuming; 1 drains the delegate iterator in current; 2
 * means current has an element ready; 3 means nextValue is ready; 4 is done; 5 is a producer run
 * in progress or failed. hasNext resumes the producer through nextSequence until it reaches a
 * state that can answer, and next consumes the ready element. resume is the completion path that
 * ends the sequence.
 */
package util.sequence;

import checks.NullChecks;

import continuation.EmptyResumeContext;
import continuation.Resumable;
import continuation.ResumeContext;

import java.util.Iterator;
import java.util.NoSuchElementException;

import results.ResultChecks;

import values.VoidValue;

public final class SequenceIterator implements Iterator, Resumable {
    public Iterator current;
    public Resumable nextSequence;
    public Object nextValue;
    public int state;

    public final RuntimeException stateError() {
        int i = this.state;
        return i != 4 ? i != 5 ? new IllegalStateException("Unexpected state of the iterator: " + this.state) : new IllegalStateException("Iterator has failed.") : new NoSuchElementException();
    }

    @Override // continuation.Resumable
    public final ResumeContext getContext() {
        return EmptyResumeContext.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        while (true) {
            int i = this.state;
            if (i != 0) {
                if (i == 1) {
                    Iterator it = this.current;
                    NullChecks.checkNotNull(it);
                    if (it.hasNext()) {
                        this.state = 2;
                        return true;
                    }
                    // An exhausted delegate is dropped and control falls through to resume the
                    // producer.
                    this.current = null;
                } else if (i == 2 || i == 3) {
                    return true;
                } else {
                    if (i != 4) {
                        throw stateError();
                    }
                    return false;
                }
            }
            // State 5 is set and nextSequence cleared before resuming, so if the producer returns
            // without setting a new state the next pass throws "Iterator has failed", and this
            // reference cannot resume it twice.
            this.state = 5;
            Resumable resumable = this.nextSequence;
            NullChecks.checkNotNull(resumable);
            this.nextSequence = null;
            resumable.resume(VoidValue.INSTANCE);
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.state;
        if (i == 0 || i == 1) {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Once hasNext has moved the state to 2 or 3, the recursive call returns the element.
            return next();
        } else if (i == 2) {
            this.state = 1;
            Iterator it = this.current;
            NullChecks.checkNotNull(it);
            return it.next();
        } else if (i != 3) {
            throw stateError();
        } else {
            this.state = 0;
            Object obj = this.nextValue;
            // Clearing nextValue drops a reference the iterator no longer needs.
            this.nextValue = null;
            return obj;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // continuation.Resumable
    public final void resume(Object obj) {
        // The result goes to ResultChecks.rethrowFailure first, so state becomes 4 only if that
        // call returns normally.
        ResultChecks.rethrowFailure(obj);
        this.state = 4;
    }
}
