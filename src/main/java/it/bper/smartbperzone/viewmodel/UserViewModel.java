/*
 * Loads and edits the signed-in user's profile. The constructor reads the user key once and
 * captures it in three switchMap pipelines: one fetches details, one saves changed details and one
 * changes the password. Each public action sets the matching trigger, and the result arrives on
 * the paired observable. Nothing is fetched until refreshUserDetails is called.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.ModifyPassword;
import it.bper.model.server.UserDetails;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.UserRepository;

public class UserViewModel extends AndroidViewModel {

    private final MutableLiveData<Void> userDetailsRequest;
    private final MutableLiveData<UserDetails> modifyUserDetailsRequest;
    private final MutableLiveData<ModifyPassword> modifyPasswordRequest;

    private final LiveData<GenericResponse<UserDetails>> userDetailsObservable;
    private final LiveData<GenericResponse<Void>> modifyUserDetailsObservable;
    private final LiveData<GenericResponse<UserKey>> modifyPasswordObservable;

    public UserViewModel(Application application) {
        super(application);

        // Read only once, so all three pipelines keep this key for the ViewModel's lifetime, even
        // if the stored user data changes later.
        UserKey user = Shared.getUserData(application);

        userDetailsRequest = new MutableLiveData<>();
        modifyUserDetailsRequest = new MutableLiveData<>();
        modifyPasswordRequest = new MutableLiveData<>();

        // The trigger value is ignored. refreshUserDetails sets null just to fire it, and each
        // call starts a new request.
        userDetailsObservable = Transformations.switchMap(userDetailsRequest, v ->
                UserRepository.getInstance().getUserDetails(user));

        modifyUserDetailsObservable = Transformations.switchMap(modifyUserDetailsRequest, details ->
                UserRepository.getInstance().modifyUserDetails(user, details));

        // Unlike the details update, a password change returns a UserKey.
        modifyPasswordObservable = Transformations.switchMap(modifyPasswordRequest, password ->
                UserRepository.getInstance().modifyPassword(user, password));
    }

    public LiveData<GenericResponse<UserDetails>> getUserDetailsObservable() {
        return userDetailsObservable;
    }

    public LiveData<GenericResponse<Void>> getModifyUserDetailsObservable() {
        return modifyUserDetailsObservable;
    }

    public LiveData<GenericResponse<UserKey>> getModifyPasswordObservable() {
        return modifyPasswordObservable;
    }

    public void modifyUserDetails(UserDetails userDetails) {
        modifyUserDetailsRequest.setValue(userDetails);
    }

    public void modifyPassword(ModifyPassword modifyPassword) {
        modifyPasswordRequest.setValue(modifyPassword);
    }

    public void refreshUserDetails() {
        // Must be called on the main thread, because setValue requires it.
        userDetailsRequest.setValue(null);
    }
}
