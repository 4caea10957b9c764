/*
 * Runs a transition on a view tree's next change. beginDelayedTransition pauses transitions
 * already running on the scene root, captures start values and registers a TransitionStarter. At
 * the next pre-draw, the starter captures end values, resumes the paused transitions and plays the
 * new one, tracking it per root until it ends. sPendingTransitions keeps a root from queuing a
 * second delayed transition before the first starts. The starter also cleans up if the root is
 * detached first.
 */
package app.battery;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionHelper {

	// Running transitions per scene root, held per thread.
	public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
			sRunningTransitions = new ThreadLocal<WeakReference<
			ArrayMap<ViewGroup, ArrayList<Transition>>>>();

	/**
	 * Returns this thread's map of running transitions per root. It builds a fresh empty map when
	 * none exists yet or when the weakly held map has been collected.
	 */
	public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
		WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
				sRunningTransitions.get();
		if (runningTransitions != null) {
			ArrayMap<ViewGroup, ArrayList<Transition>> current = runningTransitions.get();
			if (current != null) {
				return current;
			}
		}
		ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
				new ArrayMap<ViewGroup, ArrayList<Transition>>();
		runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
		sRunningTransitions.set(runningTransitions);
		return transitions;
	}

	/**
	 * Scene roots whose delayed transition has not started yet.
	 */
	public static ArrayList<ViewGroup> sPendingTransitions = new ArrayList<ViewGroup>();

	/**
	 * Template used when beginDelayedTransition gets null; it is cloned and never played itself.
	 */
	public static Transition sDefaultTransition =
			new AutoTransition();

	/**
	 * Listens to one scene root for both its next pre-draw and its detachment, whichever comes
	 * first.
	 */
	public static class TransitionStarter implements ViewTreeObserver.OnPreDrawListener,
			View.OnAttachStateChangeListener {
		public Transition mTransition;
		public ViewGroup mSceneRoot;

		public TransitionStarter(Transition transition, ViewGroup sceneRoot) {
			mTransition = transition;
			mSceneRoot = sceneRoot;
		}

		public final void detachListeners() {
			mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
			mSceneRoot.removeOnAttachStateChangeListener(this);
		}

		@Override
		public boolean onPreDraw() {
			detachListeners();

			// If the root is no longer pending, nothing starts and the frame draws as usual.
			if (!sPendingTransitions.remove(mSceneRoot)) {
				return true;
			}
			// Add to running list, handle end to remove it
			final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
					getRunningTransitions();
			ArrayList<Transition> currentTransitions = runningTransitions.get(mSceneRoot);
			ArrayList<Transition> previousRunningTransitions = null;
			if (currentTransitions == null) {
				currentTransitions = new ArrayList<Transition>();
				runningTransitions.put(mSceneRoot, currentTransitions);
			} else if (currentTransitions.size() > 0) {
				// Copies the transitions already running before the new one is added, so only
				// those are resumed below and end listeners removing entries cannot disturb the
				// loop.
				previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
			}
			currentTransitions.add(mTransition);
			// Removes the transition from the root's running list once it ends.
			mTransition.addListener(new TransitionListener() {
				@Override
				public void onTransitionEnd(Transition transition) {
					ArrayList<Transition> currentTransitions = runningTransitions.get(mSceneRoot);
					currentTransitions.remove(transition);
					transition.removeListener(this);
				}
			});
			// false captures end values, the layout after the change; the start values came from
			// pauseAndCapture.
			mTransition.captureValues(mSceneRoot, false);

			if (previousRunningTransitions != null) {
				for (Transition runningTransition : previousRunningTransitions) {
					runningTransition.resume(mSceneRoot);
				}
			}
			mTransition.playTransition(mSceneRoot);

			// Returning true lets the frame draw.
			return true;
		}

		@Override
		public void onViewAttachedToWindow(View v) {
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			// Cancels the pending start: the listeners and the pending entry are removed, paused
			// transitions resume and the clone's captured values are cleared.
			detachListeners();
			sPendingTransitions.remove(mSceneRoot);
			final ArrayList<Transition> runningTransitions = getRunningTransitions().get(mSceneRoot);
			if (runningTransitions != null && runningTransitions.size() > 0) {
				for (Transition runningTransition : runningTransitions) {
					runningTransition.resume(mSceneRoot);
				}
			}
			mTransition.clearValues(true);
		}
	}

	public static void attachStarter(final ViewGroup mSceneRoot,
	                                  Transition beginningTransition) {
		if (beginningTransition != null && mSceneRoot != null) {
			TransitionStarter listener = new TransitionStarter(beginningTransition, mSceneRoot);
			mSceneRoot.addOnAttachStateChangeListener(listener);
			mSceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
		}
	}

	/**
	 * Pauses transitions already running on the root, captures start values with true, and exits
	 * the root's current scene.
	 */
	public static void pauseAndCapture(final ViewGroup mSceneRoot,
	                                    Transition beginningTransition) {

		ArrayList<Transition> runningTransitions = getRunningTransitions().get(mSceneRoot);
		if (runningTransitions != null && runningTransitions.size() > 0) {
			for (Transition runningTransition : runningTransitions) {
				runningTransition.pause(mSceneRoot);
			}
		}
		if (beginningTransition != null) {
			beginningTransition.captureValues(mSceneRoot, true);
		}
		SceneState currentScene = SceneState.getCurrent(mSceneRoot);
		if (currentScene != null) {
			currentScene.exit();
		}
	}

	public static void beginDelayedTransition(final ViewGroup sceneRoot,
	                                          Transition transition) {
		// A root that is already pending, or not yet laid out, is skipped, so repeated calls
		// before the next frame start only one transition.
		if (!sPendingTransitions.contains(sceneRoot) && ViewUtils.isLaidOut(sceneRoot)) {
			sPendingTransitions.add(sceneRoot);
			if (transition == null) {
				transition = sDefaultTransition;
			}
			// Clones the transition so a shared one, such as the default, keeps no per-root state.
			final Transition transitionClone = transition.clone();
			pauseAndCapture(sceneRoot, transitionClone);
			SceneState.setCurrent(sceneRoot, null);

			attachStarter(sceneRoot, transitionClone);
		}
	}
}
