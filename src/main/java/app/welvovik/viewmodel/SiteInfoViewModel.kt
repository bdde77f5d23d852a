package app.welvovik.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Fragment-scoped view model the agent chat fragment creates together with PetInfoViewModel.
 * It holds no state of its own yet; the chat reads only the pet info one.
 */
class SiteInfoViewModel : ViewModel()
