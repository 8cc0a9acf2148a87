package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Pairs a ViewModel class with the lambda that builds it from extras.
 */
class Initializer<T : ViewModel>(
    /**
     * Class of [T]
     */
    val clazz: Class<T>,
    /**
     * Lambda function to create an instance of [T]
     * [CreationExtras] is passed to the lambda as an parameter.
     */
    val initializer: (extras: CreationExtras) -> T
)
