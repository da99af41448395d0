/*
 * Turns the activation screen's stream of actions into a merged stream of results, with one branch
 * per action subtype. Name fields and checkbox toggles are echoed straight back as results.
 * Password edits are graded by PasswordAnalyzer on the IO dispatcher. SubmitData fetches the user,
 * rewrites only its name, saves the profile and then joins the network. Failures in the password
 * and submit branches are caught, logged with Timber and passed to their emit...Error helpers.
 */
package com.vallelix.feature.activation

import com.vallelix.api.webservice.UserService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.password.PasswordAnalyzer
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.JoinNetworkResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.usecase.UpdateUserProfileUseCase
import com.vallelix.usecase.activation.JoinNetworkUseCase
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import timber.log.Timber

class ActivateAccountInteractor @Inject constructor(
    private val passwordAnalyzer: PasswordAnalyzer,
    private val joinNetworkUseCase: JoinNetworkUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val userService: UserService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {
    /**
     * Every branch collects the same action flow and keeps only its own subtype, so flatMapLatest
     * cancels only an older, still-running flow of that same subtype. For example, a new
     * PasswordChanged cancels a pending analysis, while a submission already in flight keeps
     * running.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        return merge(
            action.filterIsInstance<ActivateAccountAction.FirstNameChanged>().flatMapLatest(::firstNameChanged),
            action.filterIsInstance<ActivateAccountAction.LastNameChanged>().flatMapLatest(::lastNameChanged),
            action.filterIsInstance<ActivateAccountAction.PasswordChanged>().flatMapLatest(::passwordChanged),
            action.filterIsInstance<ActivateAccountAction.ConfirmPasswordChanged>()
                .flatMapLatest(::confirmPasswordChanged),
            action.filterIsInstance<ActivateAccountAction.TermsChecked>().flatMapLatest(::termCheckedChanged),
            action.filterIsInstance<ActivateAccountAction.PrivacyChecked>().flatMapLatest(::privacyCheckedChanged),
            action.filterIsInstance<ActivateAccountAction.SubmitData>().flatMapLatest(::submitData),
            action.filterIsInstance<ActivateAccountAction.InitData>().flatMapLatest { flow { emitInitData(it) } },
            action.filterIsInstance<ActivateAccountAction.ActivateAccountClicked>()
                .flatMapLatest { flow { emitActivateAccountClicked() } }
        )
    }

    internal fun passwordChanged(
        action: ActivateAccountAction.PasswordChanged
    ): Flow<ActivateAccountResult> {
        // flowOn moves the analysis upstream onto ioDispatcher. Because catch sits after flowOn,
        // it runs in the collector's context and also sees the IllegalArgumentException thrown by
        // analysePassword's requireNotNull.
        return flow<ActivateAccountResult> {
            val validation = analysePassword(action.password)

            emit(ActivateAccountResult.PasswordChanged(action.password, validation))
        }.flowOn(ioDispatcher).catch { e ->
            Timber.e(e)

            emitPasswordChangedError(e)
        }
    }

    internal fun confirmPasswordChanged(
        action: ActivateAccountAction.ConfirmPasswordChanged
    ): Flow<ActivateAccountResult> {
        // The match against the password is made by the view model's reducer.
        return flow { emitConfirmPasswordChanged(action) }
    }

    internal fun termCheckedChanged(
        action: ActivateAccountAction.TermsChecked
    ): Flow<ActivateAccountResult.TermsConditionChecked> {
        // The checkbox results only carry isChecked across, so there is no dispatcher switch and
        // no catch here.
        return flow {
            emit(ActivateAccountResult.TermsConditionChecked(action.isChecked))
        }
    }

    internal fun privacyCheckedChanged(
        action: ActivateAccountAction.PrivacyChecked
    ): Flow<ActivateAccountResult.PrivacyChecked> {
        return flow {
            emit(ActivateAccountResult.PrivacyChecked(action.isChecked))
        }
    }

    internal fun firstNameChanged(
        action: ActivateAccountAction.FirstNameChanged
    ): Flow<ActivateAccountResult> {
        return flow {
            emit(ActivateAccountResult.FirstNameChanged(action.firstName))
        }
    }

    internal fun lastNameChanged(
        action: ActivateAccountAction.LastNameChanged
    ): Flow<ActivateAccountResult> {
        return flow {
            emit(ActivateAccountResult.LastNameChanged(action.lastName))
        }
    }

    /**
     * The result type is nullable, and a STRONG password maps to null rather than to a
     * PasswordValidation case. For example, a level of WEAK yields PasswordWeak. The when needs no
     * else branch because it lists each level of PasswordStrengthLevel.
     */
    internal fun analysePassword(password: String) =
        when (requireNotNull(passwordAnalyzer.analyze(password))) {
            PasswordAnalyzer.PasswordStrengthLevel.EMPTY -> PasswordValidation.PasswordEmpty
            PasswordAnalyzer.PasswordStrengthLevel.TOO_SHORT -> PasswordValidation.PasswordTooShort
            PasswordAnalyzer.PasswordStrengthLevel.VERY_WEAK -> PasswordValidation.PasswordVeryWeak
            PasswordAnalyzer.PasswordStrengthLevel.WEAK -> PasswordValidation.PasswordWeak
            PasswordAnalyzer.PasswordStrengthLevel.STRONG -> null
        }

    /**
     * Profile update runs before the network join, and the join is only reached if the update
     * didn't throw. A failure in either step ends the flow with OnError instead of
     * ActivateAccountDone. Because of flatMapLatest, a new SubmitData cancels a submission that is
     * still running.
     */
    internal fun submitData(action: ActivateAccountAction.SubmitData): Flow<ActivateAccountResult> {
        // Both network calls run on ioDispatcher because of the flowOn below.
        return flow<ActivateAccountResult> {
            updateProfileDetails(action)
            joinNetwork(action)
            // This result is emitted only after both suspend calls return without throwing. The
            // responses they return are not inspected.
            emit(ActivateAccountResult.ActivateAccountDone)
        }.flowOn(ioDispatcher).catch { e ->
            Timber.e(e)

            emitSubmitDataError(e)
        }
    }

    private suspend fun updateProfileDetails(action: ActivateAccountAction.SubmitData): FeedbackResponse {
        // Updating the profile starts from the current server copy of the user, so only the name
        // changes and all other fields are sent back as fetched.
        val user = userService.getUserCo(action.networkEid, action.networkProfileEid)

        // The form's lastName is written into familyName. The data-class copy keeps every other
        // property of the fetched user unchanged.
        val updatedUser: UserResponse = user.copy(
            name = UserResponse.Name(
                firstName = action.firstName,
                familyName = action.lastName
            )
        )

        return updateUserProfileUseCase.executeCo(action.networkEid, updatedUser)
    }

    private suspend fun joinNetwork(action: ActivateAccountAction.SubmitData): JoinNetworkResponse {
        // The optional version entries are added only when they are non-null, while the password
        // entry is always added. For example, with a terms version but no privacy version, the map
        // holds just "agreementVersion" and "password".
        val params = HashMap<String, String>().apply {
            action.privacyStatementVersion?.let { put("privacyStatementVersion", it) }
            action.termOfUseVersion?.let { put("agreementVersion", it) }
            put("password", action.password)
        }
        // The same networkEid used for the profile update identifies the network that is joined.
        return joinNetworkUseCase.join(action.networkEid, params)
    }
}
